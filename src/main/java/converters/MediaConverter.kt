package converters

/**
 * The use case of the V2 forms shown in the menu, under the name LambdaSwitchAction gives it.
 */
typealias MediaConverter = formsv2.GetActiveFormsV2OnMenuUseCase
