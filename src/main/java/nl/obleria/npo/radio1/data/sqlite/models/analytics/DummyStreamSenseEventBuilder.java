package nl.obleria.npo.radio1.data.sqlite.models.analytics;

import java.util.Map;

import nl.obrorex.comscore.event.StreamSenseEventBuilder;
import nl.obrorex.comscore.scripting.VariableProvider;

/**
 * A DummyStreamSenseEventBuilder. Objects of this class can be used when ComScore collection hasn't been initialized yet.
 */
public class DummyStreamSenseEventBuilder implements StreamSenseEventBuilder  {
    /**
     * Returns this so chained calls still work; all input is ignored.
     */
    @Override
    public StreamSenseEventBuilder setVariableProvider(VariableProvider variableProvider) {
        return this;
    }

    @Override
    public StreamSenseEventBuilder addLabel(String name, String value) {
        return this;
    }

    @Override
    public StreamSenseEventBuilder addLabels(Map<String, String> labels) {
        return this;
    }

    /**
     * Does nothing, so the event is dropped.
     */
    @Override
    public void send() {}
}
