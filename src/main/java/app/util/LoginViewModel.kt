/*
 * Backs a login screen by exposing its state as read-only LiveData and flows over private mutable
 * holders. Entry points such as login, submitLogin, storeTokens and onRetry raise the loading
 * LiveData through showLoading and launch their work in viewModelScope, so that work is cancelled
 * when the model is cleared. Loading is tracked in separate holders: _loading sits behind loading
 * and is lowered by showErrorMessage, while _isLoading sits behind isLoadingLiveData and is set by
 * startLoading and cleared by stopLoading. Continuation classes in this package call stopLoading
 * and showErrorMessage and read rememberedPassword and two use cases, which is why those members
 * are public.
 */
package app.util

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.actions.SyncController
import app.actions.identifyContextContinuation
import app.actions.listUploadContinuation
import app.actions.notificationSyncContinuation
import app.actions.sessionWarmupContinuation
import app.actions.tokenRefreshContinuation
import app.auth.model.AuthInfo
import app.chat.ChatState
import app.network.HttpError
import app.result.ResultSuccess
import app.result.fold
import com.branelor.spartanburgsc.R
import session.UserSession
import app.analytics.Analytics
import app.auth.AuthMethod
import app.common.NoParamUseCase
import app.main.splash.GetSubscriptionsUseCase
import app.dining.locale.StringParamUseCase
import app.login.LoginWithCredentialsUseCase
import app.login.LoginWithPhoneUseCase
import app.login.SaveAuthInfoUseCase
import app.ui.NavigationViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the login screen: username/password login, phone login and token login.
 */
class LoginViewModel(
    private val application: Application,
    analytics: Analytics,
    private val flavor: Int,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val resetPasswordUseCase: StringParamUseCase,
    private val saveAuthInfoUseCase: SaveAuthInfoUseCase,
    private val getAuthUserUseCase: NoParamUseCase,
    val resendPhoneAuthorizationCodeUseCase: StringParamUseCase,
    private val loginWithCredentialsUseCase: LoginWithCredentialsUseCase,
    private val loginWithPhoneUseCase: LoginWithPhoneUseCase,
    private val getRememberedUsernameUseCase: StringParamUseCase,
    private val initRoomsUseCase: SyncController,
    private val logoutAndClearDataUseCase: NoParamUseCase,
) : NavigationViewModel() {

    private val _errorMessage = MutableLiveData<String>()

    val errorMessage: LiveData<String> = _errorMessage

    private val _loadingFlow = MutableStateFlow(false)

    val loadingStateFlow = _loadingFlow.asStateFlow()

    /**
     * Starts as null rather than false; showLoading treats null like false and sets it to true,
     * while showErrorMessage forces it to false.
     */
    private val _loading = MutableLiveData<Boolean?>(null)

    /** LiveData to track the loading state, whether the login is in progress or not. */
    val loading: LiveData<Boolean?> = _loading

    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlowReadOnly = _eventFlow.asSharedFlow()

    private val _closeEvent = MutableLiveData<Boolean>()
    val closeEvent: LiveData<Boolean> = _closeEvent

    private val _successLiveData = MutableLiveData<Boolean>()
    val successEvent: LiveData<Boolean> = _successLiveData

    private val _navigationFlow = MutableSharedFlow<Unit>()
    val navigationFlowReadOnly = _navigationFlow.asSharedFlow()

    /**
     * startLoading writes this, passing its messageId straight through, so a null messageId
     * clears the error; a password sign-in sets it when the password is empty.
     */
    private val _passwordError = MutableLiveData<String?>()
    val passwordError: LiveData<String?> = _passwordError

    private val _usernameError = MutableLiveData<Boolean>(false)
    val usernameError: LiveData<Boolean> = _usernameError

    private val _buttonEnabled = MutableLiveData<Boolean>(false)
    val buttonEnabled: LiveData<Boolean> = _buttonEnabled

    /** Selected authentication method, defaults to TOKEN */
    var authMethod: AuthMethod = AuthMethod.TOKEN

    private val _isLoading = MutableStateFlow(false)
    /**
     * asLiveData collects _isLoading only while the LiveData has active observers.
     */
    val isLoadingLiveData = _isLoading.asLiveData()

    val selectedCountry = MutableStateFlow(CountryCode())

    val countries = MutableStateFlow<List<CountryCode?>>(emptyList())

    private val _rememberedUsername = MutableStateFlow<String?>(null)
    val rememberedUsername: StateFlow<String?> = _rememberedUsername

    /**
     * submitLogin writes the dial code it used here, and LoginWithUsernameContinuation later reads
     * it back as the number to resend a code to.
     */
    private val _rememberedPassword = MutableStateFlow<String?>(null)
    val rememberedPassword: StateFlow<String?> = _rememberedPassword

    private val _rememberMe = MutableStateFlow(false)
    val rememberMe: StateFlow<Boolean> = _rememberMe

    private val _eventChannel = MutableSharedFlow<Unit>()
    val eventChannel = _eventChannel.asSharedFlow()

    /**
     * Runs once per instance: logs the view event with no parameters, then starts two coroutines
     * that run independently of each other.
     */
    init {
        analytics.logEvent("login_section_viewed", emptyMap())

        viewModelScope.launch { initialize() }
        viewModelScope.launch { loadCountries() }
    }

    private suspend fun initialize() {
        // The username of the last password sign-in, for the sign-in page to fill in.
        val remembered = getRememberedUsernameUseCase.execute("")
        if (remembered is ResultSuccess) _rememberedUsername.value = remembered.value as String?
    }

    private suspend fun loadCountries() {
        countries.value = callingCodes()
        selectedCountry.value = localCallingCode()
    }

    /**
     * Performs the login operation using the provided credentials.
     *
     * @param username The user's username.
     * @param password The user's password.
     * @param schoolGKID The optional school GKID.
     */
    fun login(username: String, password: String, schoolGKID: String?): Job {
        // This coroutine's Job is not returned, so cancelling the Job returned by login does not
        // stop it.
        viewModelScope.launch { performLoginWithCredentials() }
        showLoading()
        // The returned Job covers only the password login coroutine.
        return viewModelScope.launch { loginWithPassword(username, password, schoolGKID) }
    }

    /** Publishes the given message and sets the loading flag. */
    fun startLoading(messageId: String?) {
        _passwordError.value = messageId
        _isLoading.value = true
    }

    /** Clears the loading flag. */
    fun stopLoading() {
        _isLoading.value = false
    }

    fun submitLogin(dialCode: String? = null, nationalCode: String? = null) {
        viewModelScope.launch { performSubmit() }
        showLoading()
        // Falls back to the stored value when no new one is given
        val phone = if (!dialCode.isNullOrEmpty()) dialCode else null
        val userName = _rememberedPassword.value ?: ""
        // A non-empty dialCode wins; otherwise the stored value is reused. For example, "+1" gives
        // "+1", while "" or null with "+44" stored gives "+44", and with nothing stored gives an
        // empty string.
        val countryDialCode = phone ?: userName
        // The value is stored before the launch, so a later submitLogin or resend sees it even
        // before loginWithPhone runs.
        _rememberedPassword.value = countryDialCode
        viewModelScope.launch { loginWithPhone(countryDialCode, nationalCode) }
    }

    fun storeTokens(jwt: String, refreshToken: String) {
        showLoading()
        // saveTokens takes the refresh token first and the JWT second, the reverse of this
        // method's parameters.
        viewModelScope.launch { saveTokens(refreshToken, jwt) }
    }

    /**
     * Displays an error message on the login screen.
     *
     * @param message The error message to display.
     */
    fun showErrorMessage(message: String) {
        // Sets false outright, even from null, so the indicator hides whenever an error is shown.
        _loading.value = false
        _errorMessage.value = message
    }

    /** Shows the loading indicator */
    fun showLoading() {
        // Skips the write when the value is already true, so observers are not notified again;
        // null and false both become true.
        if (_loading.value != true) {
            _loading.value = true
        }
    }

    /** Hides the loading indicator */
    private fun hideLoading() {
        if (_loading.value == true) {
            _loading.value = false
        }
    }

    fun onRetry() {
        showLoading()
        viewModelScope.launch { retryLogin() }
    }

    /** Retrieves a string resource from the application */
    fun getStringResource(resId: Int): String = application.getString(resId)

    private suspend fun performLoginWithCredentials() {
        // A new sign-in starts without the last one's message.
        _errorMessage.value = ""
    }

    private suspend fun handleError() {
        // A failed sign-in leaves no tokens of an earlier one behind.
        logoutAndClearDataUseCase.execute()
    }

    /** Reports a login error and shows its message. */
    private fun handleLoginError(errorMessage: String) {
        viewModelScope.launch { handleError() }
        showErrorMessage(errorMessage)
    }

    private suspend fun performSubmit() {
        _errorMessage.value = ""
    }

    /** The last sign-in that was tried, which onRetry repeats. */
    private var lastSignIn: (suspend () -> Unit)? = null

    private suspend fun retryLogin() {
        lastSignIn?.invoke() ?: hideLoading()
    }

    private suspend fun saveTokens(refreshToken: String, jwt: String) {
        lastSignIn = { saveTokens(refreshToken, jwt) }
        completeSignIn(AuthInfo(jwt, refreshToken, null, null), "", null)
    }

    private suspend fun loginWithPassword(
        username: String?,
        password: String?,
        schoolId: String?
    ) {
        // An empty field is refused before any call: the field is flagged and loading stops.
        _usernameError.value = username.isNullOrBlank()
        _passwordError.value = if (password.isNullOrEmpty()) getStringResource(R.string.login_password_empty) else null
        if (username.isNullOrBlank() || password.isNullOrEmpty()) {
            hideLoading()
            return
        }
        lastSignIn = { loginWithPassword(username, password, schoolId) }
        loginWithCredentialsUseCase.execute(username, password, schoolId).fold(
            onSuccess = { completeSignIn(it, username, schoolId) },
            onError = { handleLoginError(messageOf(it)) },
        )
    }

    /** The server's message when it gives one, else the general one. */
    private fun messageOf(error: Any?): String {
        val body = (error as? HttpError)?.body
        val message = runCatching { org.json.JSONObject(body!!).getString("message") }.getOrNull()
        return message ?: getStringResource(R.string.login_failed)
    }

    /** Saves the tokens, sets up the rooms for the user and reports the sign-in. */
    private suspend fun completeSignIn(authInfo: AuthInfo, userId: String, schoolId: String?) {
        saveAuthInfoUseCase.execute(authInfo)
        val session = UserSession(schoolId.orEmpty(), emptyList(), authInfo.accessToken)
        initRoomsUseCase.identifyContextContinuation(ChatState(userId, "user"), session)
        initRoomsUseCase.listUploadContinuation(session)
        initRoomsUseCase.tokenRefreshContinuation(session)
        initRoomsUseCase.sessionWarmupContinuation()
        initRoomsUseCase.notificationSyncContinuation()
        hideLoading()
        _successLiveData.value = true
    }

    private suspend fun loginWithPhone(phone: String, code: String?) {
        // Without a code, one is sent to the phone; with the code, the user signs in.
        if (code.isNullOrEmpty()) {
            resendPhoneAuthorizationCodeUseCase.execute(phone).fold(
                onSuccess = { hideLoading() },
                onError = { handleLoginError(messageOf(it)) },
            )
            return
        }
        lastSignIn = { loginWithPhone(phone, code) }
        loginWithPhoneUseCase.execute(phone, code).fold(
            onSuccess = { completeSignIn(it, phone, null) },
            onError = { handleLoginError(messageOf(it)) },
        )
    }

    companion object {
        private val ignoredErrors = listOf(3441, 3483, 4090)

        private val phoneErrors =
            listOf(4806)
    }
}
