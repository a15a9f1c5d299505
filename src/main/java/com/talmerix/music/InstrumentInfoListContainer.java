/*
 * Declares access to a list of per-instrument settings objects.
 */
package com.talmerix.music;

import java.util.ArrayList;

public interface InstrumentInfoListContainer {
	public ArrayList<InstrumentInfo> getInstrumentInfoList ();
}
