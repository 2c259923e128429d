/*
 * Describes a GraphQL query for a channel's maintenance notifications, selecting for each one its
 * id, title, optional description and url, and a dismissable flag. Lists are built inward-out
 * during static initialization, in textual order, so each must stay below the list it nests.
 * getRootSelections exposes the root list.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql2.BooleanScalar;
import app.graphql2.CmsMaintenanceNotifications;
import app.graphql2.CmsMaintenanceNotificationsPagination;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MaintenanceNotificationsQuery {
    public static final MaintenanceNotificationsQuery INSTANCE = new MaintenanceNotificationsQuery();

    /**
     * id, title and is_dismissable are declared non-null, while description and url may come back
     * null, so readers of the response should handle a notification with no text or no link.
     */
    private static final List<CompiledSelection> notificationFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledField.Builder("title", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
            new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("is_dismissable", new CompiledNotNullType(BooleanScalar.Companion.getType())).build()});
    private static final List<CompiledSelection> notificationData = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsMaintenanceNotifications.Companion.getQuery())).selections(notificationFields).build());
    /**
     * Only channel is variable. has_active_platform_android is fixed to true and limit to 1, so
     * the query asks for at most one notification, and data holds zero or one items.
     */
    private static final List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField.Builder("cms_maintenance_notifications", CmsMaintenanceNotificationsPagination.Companion.getQuery())
            .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(),
                    new CompiledArgument.Builder("has_active_platform_android", true).build(),
                    new CompiledArgument.Builder("limit", 1).build()})).selections(notificationData).build());

    /**
     * Returns the same shared list on every call.
     */
    public final List<CompiledSelection> getRootSelections() {
        return rootSelections;
    }

    private MaintenanceNotificationsQuery() {}
}
