package classes

import app.classes.selection.ClassDetails

/** A class with its settings, under the name the classwork screen imports. */
typealias FeatureInfo = ClassDetails
