package modules;

import app.messages.model.MessageItem;

/**
 * The build's settings (the BuildConfig provider) for the shipped release of the default station
 * flavour (app.AppFlavor.FLAVOR 0): neither the soulenjazz nor the sterrennl flavour, no debug
 * build, no staging credentials.
 */
public final class CoroutineScopeFactory {
    private static final String VERSION = "60000200";

    private static final int VERSION_CODE = 60000200;

    /** The default station's channel slug; its push topic has the same name. */
    private static final String CHANNEL_SLUG = "radio2";

    private CoroutineScopeFactory() {
    }

    public static MessageItem provide() {
        return new ShippedBuildConfig();
    }

    private static final class ShippedBuildConfig implements MessageItem {
        @Override
        public String getBody() {
            return VERSION;
        }

        @Override
        public String getSubtitle() {
            return VERSION;
        }

        @Override
        public String getLabel() {
            return CHANNEL_SLUG;
        }

        @Override
        public String getStatus() {
            return CHANNEL_SLUG;
        }

        @Override
        public String getSender() {
            return "";
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public boolean isMuted() {
            return false;
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public int getCount() {
            return VERSION_CODE;
        }
    }
}
