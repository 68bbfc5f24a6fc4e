package app.dialog2

/**
 * Pairs a display name with a value; [toString] returns the name.
 */
class NamedValue<T> {

	/**
	 * Must be assigned before toString, equals or hashCode is used. Reading it unset throws.
	 */
	lateinit var name: String

	var value: T? = null

	override fun toString() = name

	override fun equals(other: Any?): Boolean {

		if (this === other)
			return true

		if (other !is NamedValue<*>)
			return false

		if (name != other.name)
			return false

		if (value != other.value)
			return false

		return true
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		// A null value hashes as 0, matching equals, which treats two nulls as equal.
		result = 31 * result + (value?.hashCode() ?: 0)
		return result
	}

}
