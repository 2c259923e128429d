/*
 * Serializable base for push messages that carries only the notification type. The type comes
 * either from JSON mapping or from the notification-type extra of a push intent. Subclasses such
 * as Message can overwrite it through the protected setter, which also writes a debug log line.
 */
package nl.obleria.npo.radio1.data.radiobox.models;

import android.support.annotation.Nullable;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import nl.obrorex.services.PushNotificationIntent;

@JsonIgnoreProperties( ignoreUnknown = true )
public class PushNotificationPayload extends Model implements Serializable
{
    private static final long serialVersionUID = 46543446L;

    public static final String FIELD_LABEL_NOTIFICATION_TYPE = "notification-type";

    /**
     * Uses the literal key rather than the constant, so both must stay equal for mapped objects
     * and intent-built objects to agree.
     */
    @JsonProperty( "notification-type" ) private String mNotificationType;

    public PushNotificationPayload() { }

    public PushNotificationPayload( PushNotificationIntent pElastiquesServiceIntent )
    {
        mNotificationType = pElastiquesServiceIntent.getPushNotificationStringExtra( FIELD_LABEL_NOTIFICATION_TYPE );
    }

    @Nullable
    public String getNotificationType()
    {
        return mNotificationType;
    }

    protected void setNotificationType( String pNotificationType )
    {
        mNotificationType = pNotificationType;
        // The tag uses getClass, so a Message logs under its own name and not under this base
        // class.
        Log.d( getClass().getSimpleName(), "setNotificationType(" + mNotificationType + ")" );
    }
}
