package tech.garrador.fafa;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;

/**
 * Starts the stand-in backend (stubs/backend) once per test JVM, in its own process, and stops it when
 * the JVM ends; each later start puts its data back as the data file has it. The app's JVM reaches it through -Djdk.net.hosts.file and the stand-in's trust store.
 */
public final class StandInBackend {

    private static Process process;

    public static synchronized void start() throws Exception {
        // Each Robolectric sandbox loads this class anew; the JVM's properties are shared by all.
        if (process != null || System.getProperty("standin.backend") != null) {
            reset();
            return;
        }
        System.setProperty("standin.backend", "started");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The stand-in reads JSON with Gson: its jar, as "jar:file:/…/gson.jar!/com/google/gson/Gson.class".
        String gsonClass = com.google.gson.Gson.class.getResource("Gson.class").toString();
        String gson = new File(new java.net.URI(gsonClass.substring(4, gsonClass.indexOf('!')))).getPath();
        process = new ProcessBuilder(java, "-cp", gson, "stubs/backend/Backend.java")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        System.getProperties().put("standin.backend.control", process.getOutputStream());
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String line;
        while ((line = out.readLine()) != null) {
            System.out.println("backend: " + line);
            if (line.startsWith("ready")) {
                break;
            }
        }
        // The app's Volley queue restarts, and so interrupts, its threads with each request, and the JDK reads the hosts
        // file through an interruptible channel: each host is resolved once here and kept (-Dsun.net.inetaddr.ttl=-1).
        for (String entry : Files.readAllLines(new File(System.getProperty("jdk.net.hosts.file")).toPath())) {
            String[] fields = entry.trim().split("\\s+");
            if (fields.length > 1 && !fields[0].startsWith("#")) {
                InetAddress.getAllByName(fields[1]);
            }
        }
        Thread log = new Thread(() -> {
            try {
                String next;
                while ((next = out.readLine()) != null) {
                    System.out.println("backend: " + next);
                    if (next.equals("reset")) {
                        System.setProperty("standin.resets", String.valueOf(Integer.getInteger("standin.resets", 0) + 1));
                    }
                    if (next.startsWith("sms ")) {
                        // "sms <phone> <code>": the code a user reads on the phone, in the JVM's properties that all sandboxes share.
                        System.setProperty("standin.sms", next.substring(4));
                    }
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        log.setDaemon(true);
        log.start();
    }

    /** Puts the backend's data back as its data file has it, so that a test starts from there whatever ran before. */
    private static void reset() throws Exception {
        int resets = Integer.getInteger("standin.resets", 0);
        OutputStream control = (OutputStream) System.getProperties().get("standin.backend.control");
        control.write("reset\n".getBytes("UTF-8"));
        control.flush();
        for (int i = 0; i < 100 && Integer.getInteger("standin.resets", 0) == resets; i++) {
            Thread.sleep(10);
        }
    }

    /** The SMS code that the backend sent last. */
    public static String lastSmsCode() {
        String sms = System.getProperty("standin.sms", "");
        return sms.substring(sms.indexOf(' ') + 1);
    }

    private StandInBackend() {
    }
}
