package wards

/** The current ward use case, under the name the notification center imports. */
typealias GetCurrentWardUseCase = ward.GetCurrentWardUseCase
