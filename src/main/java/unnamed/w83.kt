package unnamed

/** Gson's UnsafeAllocator under its obfuscated name: an instance made without running a constructor. */
abstract class w83 {
    abstract fun a(type: Class<*>): Any

    companion object {
        @JvmField
        val a: w83 = object : w83() {
            private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            private val allocate = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)

            override fun a(type: Class<*>): Any = allocate.invoke(unsafe, type)!!
        }
    }
}
