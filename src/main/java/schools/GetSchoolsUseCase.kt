package schools

/** The tenant's schools, under the name the media menu imports. */
typealias GetSchoolsUseCase = app.schools.usecase.GetSchoolsUseCase
