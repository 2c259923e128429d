/*
 * Creates three handles once when the class loads: main and io from Handles.Factory.create, then
 * one derived from io, so io has to exist first; only main has a getter.
 */
package text.bytes;

import handles.Handles;

public final class Dispatchers {
	public static final Dispatchers INSTANCE = new Dispatchers();
	private static final Handles.Handle mainDispatcher;
	private static final Handles.Handle ioDispatcher;
	private static final Handles.Handle wrappedIoDispatcher;

	public final Handles.Handle getMainDispatcher() {
		return mainDispatcher;
	}

	static {
		mainDispatcher = Handles.Factory.create();
		ioDispatcher = Handles.Factory.create();
		wrappedIoDispatcher = Handles.Factory.derive(ioDispatcher);
	}

	private Dispatchers() {}
}
