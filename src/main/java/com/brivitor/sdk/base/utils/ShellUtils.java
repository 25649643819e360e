package com.brivitor.sdk.base.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.FutureTask;

/** Runs one shell command and collects its output. */
public class ShellUtils {

    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            // Both pipes are drained while the command runs, or a full one would stop it for good.
            final Process running = process;
            FutureTask<String> error = new FutureTask<>(() -> read(new BufferedReader(new InputStreamReader(running.getErrorStream()))));
            new Thread(error).start();
            String success = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            int result = process.waitFor();
            return new CommandResult(result, success, error.get());
        } catch (Exception e) {
            return new CommandResult(-1, null, e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        return sb.toString();
    }
}
