package nl.obleria.npo.radio1.data.radiobox.models;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import nl.obrorex.services.PushNotificationIntent;
import nl.obleria.npo.radio1.services.data.MessageFetcher;

/**
 * A push payload carrying either embedded content (title and body) or a data URL for remote
 * content that must be fetched to complete it.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class Message extends PushNotificationPayload implements Serializable
{
    /**
     * Changing this value stops instances serialized under the old value from being read back.
     */
    private static final long serialVersionUID = 46543445L;

    public static final String FIELD_LABEL_TITLE = "title";
    public static final String FIELD_LABEL_TEXT = "msg_body";
    public static final String FIELD_LABEL_LINK = "link";
    public static final String FIELD_LABEL_REMOTE_DATA_URL = "data-url";
    public static final String FIELD_LABEL_METADATA = "metadata";

    public static final String SUPPORTED_NOTIFICATION_TYPE = "msg-reply";

    // Embedded message
    @JsonProperty( FIELD_LABEL_TITLE ) private String mTitle;
    @JsonProperty( FIELD_LABEL_TEXT ) private String mMessageText;
    @JsonProperty( FIELD_LABEL_LINK ) private String mLink;

    // Remote message
    @JsonProperty( FIELD_LABEL_REMOTE_DATA_URL ) private String mDataUrl;

    public Message() { }

    /**
     * Reads every field from the intent extras, then validate() may overwrite the notification
     * type; its boolean result is ignored here.
     */
    private Message( PushNotificationIntent pElastiquesServiceIntent )
    {
        super( pElastiquesServiceIntent );

        mTitle = pElastiquesServiceIntent.getPushNotificationStringExtra( FIELD_LABEL_TITLE );
        mMessageText = pElastiquesServiceIntent.getPushNotificationStringExtra( FIELD_LABEL_TEXT );
        mLink = pElastiquesServiceIntent.getPushNotificationStringExtra( FIELD_LABEL_LINK );
        mDataUrl = pElastiquesServiceIntent.getPushNotificationStringExtra( FIELD_LABEL_REMOTE_DATA_URL );

        validate();
    }

    // Builds an object from the push notification intent and validates it
    public static Message generateBasicMessage(PushNotificationIntent pushNotificationIntent)
    {
        return new Message( pushNotificationIntent );
    }

    // Builds an object from the push notification intent, validates it,
    // then returns its complete version (fetched from the remote server if applicable)
    public static Message generateFullMessage( PushNotificationIntent pushNotificationIntent,
                                               MessageFetcher messageFetcher )
    {
        // Returns null when the payload is invalid or the fetch does not yield an embedded
        // message.
        Message message = generateBasicMessage( pushNotificationIntent ).getCompleteMessage( messageFetcher );

        return message;
    }

    /**
     * Content takes precedence over the declared type: embedded or remote content forces the
     * supported type, otherwise the received type is kept and checked as is.
     */
    public boolean validate()
    {
        // Embedded or remote messages are treated as the supported notification type
        if( isEmbedded() || hasRemoteMessage() )
        {
            setNotificationType( SUPPORTED_NOTIFICATION_TYPE );
        }

        return isValidMessage();
    }

    // Fetches message (if necessary) and returns it
    // NOTE: may return null, so callers must check before using it
    @Nullable
    public Message getCompleteMessage( MessageFetcher messageFetcher )
    {
        Message message = this;

        if( isValidMessage() )
        {
            // Embedded msg: return as soon as possible
            if( isEmbedded() )
            {
                return message;
            }

            // Remote msg: fetch data and return new Message object
            if( hasRemoteMessage() )
            {
                // messageFetcher must be non-null on this path; embedded messages never use it.
                // The fetched object replaces this one.
                message = messageFetcher.fetch( mDataUrl );

                // A fetched object without both title and body is rejected even if it has its own
                // data URL, so fetching never chains.
                if( message != null && message.isEmbedded() )
                {
                    message.validate(); // NOTE: remember that validate() sets its notification type internally
                    return message;
                }

                // Don't return an incomplete instance
                return null;
            }
        }

        return null;
    }

    @Nullable
    public String getTitle()
    {
        return mTitle;
    }

    @Nullable
    public String getMessageText()
    {
        return mMessageText;
    }

    @Nullable
    public String getLink()
    {
        return mLink;
    }

    @Nullable
    public String getDataUrl()
    {
        return mDataUrl;
    }

    public boolean isValidType()
    {
        return SUPPORTED_NOTIFICATION_TYPE.equals( getNotificationType() );
    }

    public boolean isValidMessage()
    {
        return isValidType() && ( isEmbedded() || hasRemoteMessage() );
    }

    public boolean hasRemoteMessage()
    {
        // TextUtils.isEmpty treats null and "" alike, so an empty data URL means no remote
        // message.
        return !TextUtils.isEmpty( getDataUrl() );
    }

    public boolean isEmbedded()
    {
        // Requires both title and body; the link is optional.
        return !TextUtils.isEmpty( getTitle() ) && !TextUtils.isEmpty( getMessageText() );
    }
}
