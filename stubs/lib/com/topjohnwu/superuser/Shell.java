// Stand-in for libsu (no root here): the host's sh stands in for the device's root shell. Its stdout lines go to
// the given list and the result (exit code 0 = success) to the callback, both on the main thread.
package com.topjohnwu.superuser;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Shell {
    public static Job su(String... commands) {
        return new Job(commands);
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    public static class Result {
        private final int code;

        Result(int code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }

    public static class Job {
        private final String[] commands;
        private List<String> out = new ArrayList<>();

        Job(String[] commands) {
            this.commands = commands;
        }

        public Job to(List<String> out) {
            this.out = out;
            return this;
        }

        public void submit(ResultCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int code;
                try {
                    Process process = new ProcessBuilder("sh", "-c", String.join("\n", commands)).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String l = line;
                        main.post(() -> out.add(l));
                    }
                    code = process.waitFor();
                } catch (Exception e) {
                    code = 1;
                }
                int result = code;
                main.post(() -> callback.onResult(new Result(result)));
            }).start();
        }
    }
}
