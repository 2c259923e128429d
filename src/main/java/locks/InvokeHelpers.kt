package locks

import kotlin.reflect.KProperty

// Lets the lazy values be used as property delegates
operator fun LazyValue.getValue(thisRef: Any?, p: KProperty<*>): Any? =
    invoke()

/**
 * Unlike LazyValue, this may yield null.
 */
operator fun NullableLazyValue.getValue(thisRef: Any?, p: KProperty<*>): Any? =
    invoke()
