package com.dordalor.cloud.ui.dialog;

import com.dordalor.cloud.R;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Asks a name and creates an empty file of that name.
 */
public class NewFileDialog extends NewDirDialog {
    public String getNewFileName() {
        return name;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_file);
    }

    @Override
    protected void runTask() throws SeafException {
        new DataManager(account).createFile(repoID, parentDir, name);
    }
}
