package common

/** The property of a legal requirement event: the class that asked for the requirements. */
class LegalRequirementProperty : EventProperties() {
    var isFromClass: String = ""
        private set

    fun setFromClass(fromClass: String) {
        isFromClass = fromClass
    }
}
