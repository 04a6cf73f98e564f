/*
 * Listener for path results: start, progress, one path with drive and unknown-provider flags or a
 * list of paths, each with success and reason.
 */
package com.lorsalix.sdk.ui.pickit;

import java.util.ArrayList;

public interface PickiTCallbacks {
    void PickiTonStartListener();

    void PickiTonProgressUpdate(int progress);

    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);

    void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason);

    void PickiTonUriReturned();

}
