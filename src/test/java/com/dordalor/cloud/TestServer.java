package com.dordalor.cloud;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.monitor.FileMonitorService;
import com.dordalor.cloud.transfer.TransferService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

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

    /** The file's text, or "" while it cannot be read. */
    public static String readQuietly(File f) {
        try {
            return read(f);
        } catch (IOException e) {
            return "";
        }
    }

    public static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Does the host's part for bound services: bindService on either service hands over the real
     * service's binder (Robolectric creates no service on bindService).
     */
    public static TransferService provideTransferService() {
        Application app = RuntimeEnvironment.getApplication();
        TransferService tx = Robolectric.setupService(TransferService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TransferService.class),
                new ComponentName(app, TransferService.class), tx.onBind(null));
        return tx;
    }

    /** The monitor service, created as the system would, binding the transfer service in turn. */
    public static FileMonitorService provideMonitorService() {
        Application app = RuntimeEnvironment.getApplication();
        FileMonitorService monitor = Robolectric.setupService(FileMonitorService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FileMonitorService.class),
                new ComponentName(app, FileMonitorService.class), monitor.onBind(null));
        idle();
        return monitor;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (background work
     * included), 15 s at most.
     */
    public static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
