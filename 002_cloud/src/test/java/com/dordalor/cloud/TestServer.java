package com.dordalor.cloud;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cloud.CloudServer;

/** Starts the server stand-in on a free port of this machine with one user and a fresh data dir. */
public class TestServer {
    public static final String EMAIL = "me@example.org", PASSWORD = "secret";
    public final File dataDir;
    public final CloudServer server;
    public final String url;

    public TestServer() throws IOException {
        dataDir = Files.createTempDirectory("cloud").toFile();
        write(new File(dataDir, "users"), EMAIL + "=" + PASSWORD + "\n");
        server = new CloudServer(0, dataDir);
        url = "http://127.0.0.1:" + server.getPort();
    }

    /** Makes a file (and its repo and folders) in the server's data. */
    public File file(String repo, String path, String content) throws IOException {
        File f = new File(repoDir(repo), path);
        f.getParentFile().mkdirs();
        write(f, content);
        return f;
    }

    public File repoDir(String repo) {
        File dir = new File(dataDir, "repos/" + repo);
        dir.mkdirs();
        return dir;
    }

    public void encrypt(String repo, String password) throws IOException {
        write(new File(repoDir(repo), ".password"), password);
    }

    public Account login() throws Exception {
        return DataManager.login(url, EMAIL, PASSWORD);
    }

    public static void write(File f, String content) throws IOException {
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
