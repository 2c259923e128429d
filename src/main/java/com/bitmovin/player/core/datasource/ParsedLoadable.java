/*
 * Copies an existing ParsingLoadable's source, spec, type, parser, task id and current result into
 * a new loadable whose result can later be replaced through setResult.
 */
package com.bitmovin.player.core.datasource;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public class ParsedLoadable<T> extends ParsingLoadable {

    public ParsedLoadable(ParsingLoadable loadable) {
        super(loadable.dataSource, loadable.dataSpec, loadable.type, loadable.parser, loadable.loadTaskId);
        this.result = loadable.getResult();
    }

    public void setResult(T result) {
        this.result = result;
    }
}
