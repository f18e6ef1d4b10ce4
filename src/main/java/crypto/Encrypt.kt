package crypto

/** The user id as the purchase record keeps it: its number, or null when it has none. */
fun String?.encrypt(): Int? = this?.toIntOrNull()
