package models

/** The student the behavior screen is about. */
class Student
