package models

/** The student the behavior screen is about. */
data class Student(val id: String, val name: String)
