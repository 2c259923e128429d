/*
 * Every builder call ignores its arguments and returns the same instance, so call chains keep
 * working, and send discards the event without any output.
 */
package nl.obleria.npo.radio1.data.sqlite.models.analytics;

import java.util.Map;

import nl.obrorex.comscore.event.ComScoreEventBuilder;
import nl.obrorex.comscore.scripting.VariableProvider;

/**
 * A DummyComScoreEventBuilder. Objects of this class can be used when ComScore collection hasn't been initialized yet.
 */
public class DummyComScoreEventBuilder implements ComScoreEventBuilder  {

    @Override
    public ComScoreEventBuilder setName(final String name) {
        return this;
    }

    @Override
    public ComScoreEventBuilder setVariableProvider(final VariableProvider variableProvider) {
        return this;
    }

    @Override
    public ComScoreEventBuilder addLabel(final String name, final String value) {
        return this;
    }

    @Override
    public ComScoreEventBuilder addLabels(final Map<String, String> labels) {
        return this;
    }

    /**
     * Ends a chain without sending anything, so no event is recorded.
     */
    @Override
    public void send() {
        return;
    }
}
