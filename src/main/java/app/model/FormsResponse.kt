package app.model

/** A page of forms, under the name the forms repository imports. */
typealias FormsResponse = forms.FormsResponse
