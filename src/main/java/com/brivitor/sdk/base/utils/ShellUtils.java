/*
 * Starts a shell (su when isRoot, otherwise sh), writes the command to its standard input and
 * waits for it to exit. It then reads the shell's standard output and error into a CommandResult.
 */
package com.brivitor.sdk.base.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/** Runs one shell command and collects its output. */
public class ShellUtils {

    public static class CommandResult {
        /**
         * The shell's exit code, or -1 when starting or talking to the shell threw.
         */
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
            // The trailing exit ends the shell after the command, so waitFor can return.
            os.writeBytes("\nexit\n");
            os.flush();
            int result = process.waitFor();
            return new CommandResult(result, read(new BufferedReader(new InputStreamReader(process.getInputStream()))),
                    read(new BufferedReader(new InputStreamReader(process.getErrorStream()))));
        } catch (Exception e) {
            // On any exception, including a null command, the result is -1 with null output and
            // the exception text as the error.
            return new CommandResult(-1, null, e.toString());
        } finally {
            if (process != null) {
                // Destroyed in every case, so no shell outlives the call.
                process.destroy();
            }
        }
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line gets a trailing newline, including the last, so the output "a" comes back
            // as "a\n".
            sb.append(line).append('\n');
        }
        reader.close();
        return sb.toString();
    }
}
