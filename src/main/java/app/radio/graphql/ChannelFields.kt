/*
 * Holds the channel fragment's data: the channel's own id, name and slug, a nullable list of child
 * channels and one nullable parent. Each child and the parent carry a nullable id, slug and name.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ChannelFields(
  val id: String?,
  val name: String?,
  val slug: String?,
  val children: List<ChildChannel?>?,
  val parent: ParentChannel?,
) : Fragment.Data {
  // The text form keeps the GraphQL type names
  override fun toString(): String =
    "Channel_fields(id=$id, name=$name, slug=$slug, children=$children, parent=$parent)"

  data class ChildChannel(
    val id: String?,
    val slug: String?,
    val name: String?,
  ) {
    /**
     * Prints Child rather than ChildChannel; equals and hashCode still come from the data class
     * properties.
     */
    override fun toString(): String = "Child(id=$id, slug=$slug, name=$name)"
  }

  data class ParentChannel(
    val id: String?,
    val slug: String?,
    val name: String?,
  ) {
    override fun toString(): String = "Parent(id=$id, slug=$slug, name=$name)"
  }
}
