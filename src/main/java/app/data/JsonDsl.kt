/*
 * Builds org.json JSONObjects through a lambda DSL. JsonObjectBuilder keeps a stack of objects,
 * and each put writes into the one on top. buildObject pushes a new JSONObject, runs the lambda
 * with the builder as receiver so its put calls land in that object, pops it and returns it;
 * buildJson returns the object that buildObject produced.
 */
package app.data

import java.util.Stack
import org.json.JSONObject

abstract class JsonDsl {
    companion object {
        fun buildJson(content: JsonObjectBuilder.() -> Unit): JSONObject {
            val builder = JsonObjectBuilder()
            builder.content()
            return builder.buildObject(content)
        }

        class JsonObjectBuilder {
            /**
             * Objects under construction, with the one being filled on top; init seeds it with a
             * root object, so currentObject never peeks an empty stack.
             */
            private val stack = Stack<Any>()

            init {
                stack.add(
                    JSONObject()
                )
            }

            private fun currentObject(): JSONObject {
                return stack.peek() as JSONObject
            }

            /**
             * Nesting works by calling buildObject inside a lambda and passing its result to put;
             * after the inner pop the outer object is on top again. If content throws, the pop is
             * skipped and the pushed object stays on the stack.
             */
            fun buildObject(content: JsonObjectBuilder.() -> Unit): JSONObject {
                val current = JSONObject()
                stack.push(current)
                content()
                stack.pop()
                return current
            }

            // Puts the value under this key into the object being built
            fun put(key: String, value: Any) {
                // Chars, numbers, strings, booleans and JSONObjects are stored as they are, any
                // other value, such as a list, is stored as its toString text, and putting a key
                // again replaces the earlier value.
                when (value) {
                    is Char -> {
                        currentObject().put(key, value as Char)
                    }
                    is Number -> {
                        currentObject().put(key, value as Number)
                    }
                    is String -> {
                        currentObject().put(key, value as String)
                    }
                    is Boolean -> {
                        currentObject().put(key, value as Boolean)
                    }
                    is JSONObject -> {
                        currentObject().put(key, value as JSONObject)
                    }
                    else -> {
                        //Don't know type...
                        currentObject().put(key, value.toString())
                    }
                }
            }
        }
    }
}
