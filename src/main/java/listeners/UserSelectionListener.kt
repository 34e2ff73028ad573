package listeners

/**
 * Hears that the user, not the code, selected a view (UserSelectionRadioButton).
 */
fun interface UserSelectionListener {
    fun onUserSelected()
}
