package classsectionmenudi

/**
 * What Hilt_ChangeRoomsClassFragment casts its generated component to; it is only null-checked,
 * so nothing is injected through it.
 */
interface ChangeRoomsClassFragmentComponent
