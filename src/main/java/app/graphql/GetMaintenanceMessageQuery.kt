/*
 * Defines a GraphQL query that loads maintenance notifications for one channel, run through Apollo
 * Kotlin. The channel is the only variable; serializeVariables writes it, and the data adapter
 * decodes the reply into Data, which wraps a nullable list of nullable Notification2 entries.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

public data class GetMaintenanceMessageQuery(
  public val channel: String,
) : com.apollographql.apollo3.api.Query<GetMaintenanceMessageQuery.Data> {
  public override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = app.graphql.adapters.GetMaintenanceMessageDataAdapter.obj()

  public override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    app.graphql.adapters.GetMaintenanceMessageVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response field tree is taken from MaintenanceNotificationsQuery's root selections rather
   * than built from DOCUMENT here.
   */
  public override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(name = "data", type = app.graphql2.QueryRoot.type)
      .selections(app.query.MaintenanceNotificationsQuery.INSTANCE.rootSelections)
      .build()

  public override fun id(): String = "6edee9f15eeed97a9dbce8d1e0c2ed9262820e3d41abeb56a123d54377c5cfa4"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "GetMaintenanceMessage"

  public override fun toString(): String = "GetMaintenanceMessageQuery(channel=$channel)"

  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as GetMaintenanceMessageQuery
    // Only channel is compared, matching hashCode, which also hashes channel alone.
    if (channel != other.channel) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = channel.hashCode()
    return result
  }

  public companion object {
    /**
     * Only channel varies; the Android platform filter and limit: 1 are fixed in the text, so each
     * call requests at most one notification.
     */
    public val DOCUMENT: String = "query GetMaintenanceMessage(\$channel: String!) { cms_maintenance_notifications(channel: \$channel, has_active_platform_android: true, limit: 1) { data { id title description url is_dismissable } } }"
  }

  /**
   * The wrapper, its list and each entry may all be null; inside Notification2, id, title and
   * isDismissable are declared non-null while description and url may be absent.
   */
  public data class Data(
    public val cmsMaintenanceNotifications: CmsMaintenanceNotifications?,
  ) : com.apollographql.apollo3.api.Query.Data

  // Top-level maintenance notifications wrapper
  public data class CmsMaintenanceNotifications(
    public val data: List<Notification2?>?,
  )

  // Individual notification entry
  public data class Notification2(
    public val id: String,
    public val title: String,
    public val description: String?,
    public val url: String?,
    public val isDismissable: Boolean,
  )
}
