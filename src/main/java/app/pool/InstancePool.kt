/*
 * A fixed-capacity stack of reusable instances: release pushes onto an array, acquire pops the
 * most recent one or returns null when empty.
 */
package app.pool

internal open class InstancePool<T : Any>(poolSize : Int) :
	Pool<T> {
	private val items: Array<Any?>
	private var size: Int = 0
	private fun contains(`object`: Any?): Boolean {
		var i = 0
		val n = size
		while (i < n) {
			if (items[i] === `object`) {
				return true
			}
			i++
		}
		return false
	}

	override fun release(instance: T): Boolean {
		// An identity scan makes a double release throw; when full, release returns false and
		// drops the instance.
		check(!contains(instance)) { "Already in the pool!" }
		if (size < items.size) {
			items[size] = instance
			size++
			return true
		}
		return false
	}

	override fun acquire(): T? {
		if (size > 0) {
			--size
			val `object` = items[size] as T
			items[size] = null
			return `object`
		}
		return null
	}

	init {
		require(poolSize > 0) { "The max pool size must be > 0" }
		items = arrayOfNulls(poolSize)
	}
}
