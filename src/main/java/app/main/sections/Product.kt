package app.main.sections

/**
 * The app's products, one per bottom tab.
 */
sealed class Product

data object MediaProduct : Product()

data object RoomsProduct : Product()

data object BadgesProduct : Product()

data object ChatProduct : Product()
