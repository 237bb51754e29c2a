/*
 * Callback told that a cached file changed, given the account, its cache record and the local
 * file.
 */
package com.dordalor.cloud.monitor;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.SeafCachedFile;

import java.io.File;

public interface CachedFileChangedListener {
    public void onCachedFiledChanged(Account account,
            SeafCachedFile file, File localFile);
}
