/*
 * Turns announcement channel choices into saved preferences and exposes SMS progress to the screen
 * as LiveData. requestPhoneVerification has two paths. If the passed NotificationChannelViewModel
 * already holds a phone number, it saves SMS at once. Otherwise it first verifies the contact
 * through one use case and saves only on success. saveChannelPreference calls the save use case
 * only when the wanted state differs from that other view model's current value, and both methods
 * run in viewModelScope.
 */
package app.notifications.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dining.locale.UseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.VerificationError
import javax.inject.Inject
import kotlinx.coroutines.launch
import models.ContactInfo
import models.NotificationCategory
import models.NotificationChannel
import models.NotificationPreference
import result.ResultError
import result.ResultSuccess

@HiltViewModel
public class AnnouncementChannelsViewModel @Inject internal constructor(
    private val saveNotificationsPreferencesUseCase: UseCase,
    private val verifyContactUserInfoUseCase: UseCase
) : ViewModel() {
    /**
     * Set to true by either success path of requestPhoneVerification; postValue lets the coroutine
     * branch update it.
     */
    private val smsEnabled = MutableLiveData(false)
    val smsEnabledState = smsEnabled

    /**
     * Null until the first request, set true when a request starts, and set back to false only
     * when verification fails.
     */
    private val verifying = MutableLiveData<Boolean?>(null)
    val verifyingState = verifying

    /**
     * Holds the error from the last failed verification and stays null until one fails.
     */
    private val verifyError =  MutableLiveData<VerificationError?>(null)
    val verifyErrorState = verifyError

    public fun requestPhoneVerification(contactName: String?, phoneNumber: String, viewModel: NotificationChannelViewModel) {
        // The check only skips re-setting true; a request already marked running still carries on
        // below.
        if (verifying.value != true ) {
            verifying.value = true
        }

        // A non-empty phone number in the other view model skips verification, and the phoneNumber
        // argument then goes unused.
        if (!viewModel.phoneNumber.value.isNullOrEmpty()) {
            saveChannelPreference(true, NotificationChannel.SMS, viewModel)
            smsEnabled.postValue(true)
        } else {
            viewModelScope.launch {
                // Verification uses the phoneNumber argument and a contactName that may be null.
                when (val result = verifyContactUserInfoUseCase.verifyContact(ContactInfo(phoneNumber, contactName))) {
                    is ResultSuccess -> {
                        saveChannelPreference(true, NotificationChannel.SMS, viewModel)
                        smsEnabled.postValue(true)
                    }
                    is ResultError -> {
                        verifying.postValue(false)
                        verifyError.postValue(result.error as VerificationError)
                    }
                }
            }
        }
    }


    public fun saveChannelPreference(isSelected: Boolean, channel: NotificationChannel, viewModel: NotificationChannelViewModel) {
        viewModelScope.launch {
            when (channel) {
                NotificationChannel.EMAIL -> {
                    // A write happens only on a change. With isEmailEnabled true and isSelected
                    // true, nothing is saved; a null current value always differs, so it saves.
                    if (isSelected != viewModel.isEmailEnabled.value) {
                        saveNotificationsPreferencesUseCase.savePreference(
                            NotificationPreference(
                                NotificationCategory.ANNOUNCEMENTS,
                                NotificationChannel.EMAIL,
                                isSelected
                            )
                        )
                    }
                }

                NotificationChannel.SMS -> {
                    if (isSelected != viewModel.isSmsEnabled.value) {
                        saveNotificationsPreferencesUseCase.savePreference(
                            NotificationPreference(
                                NotificationCategory.ANNOUNCEMENTS,
                                NotificationChannel.SMS,
                                isSelected
                            )
                        )
                    }
                }
            }
        }
    }
}
