/*
 * Bridges JavaScript calls about participating in actions and about an action's optional tags to
 * the ActionService for the current Cordova activity. The base Plugin turns the incoming action
 * name into an EAction value and calls execute, which routes each value to its own handler. Each
 * handler first checks the exact argument count, then reads the integer action id from the JSON
 * array, plus a tag string where one is needed. Participation calls reply at once, while the tag
 * calls reply only when the service's Callback fires, so their result can arrive after execute has
 * returned.
 */
package nl.obleria.npo.radio1.plugins;

import nl.obrorex.poetry.core.concurrent.Callback;
import nl.obleria.npo.radio1.services.data.ActionService;
import nl.obleria.npo.radio1.services.data.ActionService_;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class Action
        extends Plugin<Action.EAction> {

    /**
     * Plugin matches these constant names after converting a CamelCase action string, so
     * "isParticipating" reaches IS_PARTICIPATING; renaming a constant changes the JavaScript
     * action name it accepts.
     */
    public enum EAction {
        PARTICIPATE,
        IS_PARTICIPATING,
        ADD_OPTIONAL_TAG,
        REMOVE_OPTIONAL_TAG,
        GET_OPTIONAL_TAGS
    }

    /**
     * Passes the enum class up so the base class can resolve action strings with Enum.valueOf.
     */
    public Action() {
        super(EAction.class);
    }

    @Override
    protected void execute(EAction action, JSONArray args, CallbackContext callbackContext) throws PluginException {
        // There is no default branch because the base class rejects unknown names before this
        // method runs, so only declared constants arrive here.
        switch (action) {
            case PARTICIPATE:
                handleParticipate(args, callbackContext);
                break;

            case IS_PARTICIPATING:
                handleIsParticipating(args, callbackContext);
                break;

            case ADD_OPTIONAL_TAG:
                handleAddOptionalTag(args, callbackContext);
                break;

            case REMOVE_OPTIONAL_TAG:
                handleRemoveOptionalTag(args, callbackContext);
                break;

            case GET_OPTIONAL_TAGS:
                handleGetOptionalTags(args, callbackContext);
                break;
        }
    }

    /**
     * Expects exactly one argument, the action id, and sends a plain success once subscribe
     * returns. A getInt failure, such as a non-numeric string, becomes a PluginException that the
     * base class reports as the callback's error.
     */
    private void handleParticipate(JSONArray args, CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1)
            throw new PluginException("action requires 1 argument");

        try {
            int action_id = args.getInt(0);
            getActionService().subscribe(cordova.getActivity(), action_id);
            callbackContext.success();

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    private void handleIsParticipating(JSONArray args, CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1)
            throw new PluginException("action requires 1 argument");

        try {
            int action_id = args.getInt(0);
            // The boolean is sent as the OK payload, so JavaScript receives true or false rather
            // than an empty success.
            boolean is_participating = getActionService().isSubscribed(action_id);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, is_participating));

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    /**
     * Needs exactly two arguments, the action id then the tag. callbackContext is final because
     * the anonymous Callback still uses it after this method has returned.
     */
    private void handleAddOptionalTag(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 2)
            throw new PluginException("action requires 2 arguments");

        try {
            int action_id = args.getInt(0);
            String tag = args.getString(1);

            // The result is sent from the callback, not here. On failure, sendPluginResultError
            // labels it "addOptionalTag", which produces an error such as "Action.addOptionalTag
            // failed: <message>".
            getActionService().addOptionalTag(action_id, tag, new Callback<Void>() {
                @Override
                public void onSuccess(Void object) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }

                @Override
                public void onFailure(Throwable caught) {
                    sendPluginResultError(callbackContext, "addOptionalTag", caught);
                }
            });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    /**
     * Follows the same pattern as adding a tag: two arguments, an asynchronous reply, and
     * "removeOptionalTag" as the label on failure.
     */
    private void handleRemoveOptionalTag(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 2)
            throw new PluginException("action requires 2 arguments");

        try {
            int action_id = args.getInt(0);
            String tag = args.getString(1);

            getActionService().removeOptionalTag(action_id, tag, new Callback<Void>() {
                @Override
                public void onSuccess(Void object) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }

                @Override
                public void onFailure(Throwable caught) {
                    sendPluginResultError(callbackContext, "removeOptionalTag", caught);
                }
            });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    private void handleGetOptionalTags(JSONArray args, final CallbackContext callbackContext) throws PluginException {
        if (args.length() != 1)
            throw new PluginException("action requires 1 argument");

        try {
            int action_id = args.getInt(0);

            // The String[] from the service is copied element by element into a JSONArray, so
            // JavaScript receives an array; an empty result gives an empty JSON array.
            getActionService().getOptionalTags(action_id, new Callback<String[]>() {
                @Override
                public void onSuccess(String[] resultTags) {
                    JSONArray json_tags = new JSONArray();
                    for (String result_tag : resultTags)
                        json_tags.put(result_tag);

                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, json_tags));
                }

                @Override
                public void onFailure(Throwable caught) {
                    sendPluginResultError(callbackContext, "getOptionalTags", caught);
                }
            });

        } catch (JSONException e) {
            throw new PluginException("failed to parse arguments: " + e.getMessage());
        }
    }

    /**
     * Looks up the service through ActionService_.getInstance_ on every call, with the current
     * activity, instead of keeping it in a field.
     */
    private ActionService getActionService() {
        return ActionService_.getInstance_(cordova.getActivity());
    }

}
