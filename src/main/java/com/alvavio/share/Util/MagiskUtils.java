/*
 * Reads a Magisk module's module.prop through a root shell and returns it as a ModulesMessage.
 * getMessage runs cat on /data/adb/modules/<id>/module.prop, loads the output as Java properties
 * and copies six fields from it. isModulesInstalled builds on getMessage by checking the parsed
 * id. Without root, or when the command gives no output, the returned object is left as it was
 * constructed.
 */
package com.alvavio.share.Util;

import cn.leancloud.LeanCloud;

import com.blankj.utilcode.util.ShellUtils;
import com.alvavio.share.dao.ModulesMessage;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public class MagiskUtils {
    // quotes a path for the shell so that it is passed as a single literal argument
    private static String shellQuote(String path) {
        return "'" + String.valueOf(path).replace("'", "'\\''") + "'";
    }

    /**
     * Matches by substring: the result is true when the file's id field contains the requested id,
     * so asking for "ab" also matches a file whose id is "abc".
     */
    public static boolean isModulesInstalled(String id) {
        ModulesMessage modulesMessage = getMessage(id);
        if (modulesMessage.getId() == null) {
            return false;
        } else {
            if (modulesMessage.getId().contains(id)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static ModulesMessage getMessage(String id) {
        ModulesMessage modulesMessage = new ModulesMessage();
        if (AppApplicationMgr.getRootPermission(LeanCloud.getContext())) {
            String propPath = "/data/adb/modules/" + id + "/module.prop";
            // The second true runs the command as root, and the third asks for the output to be
            // captured into successMsg.
            ShellUtils.CommandResult result = ShellUtils.execCmd("cat " + shellQuote(propPath), true, true);

            if (result.successMsg != null) {
                try {
                    Properties props = new Properties();
                    props.load(new StringReader(result.successMsg));

                    // A missing key falls back to "0".
                    modulesMessage.setId(props.getProperty("id", "0"));
                    modulesMessage.setName(props.getProperty("name", "0"));
                    modulesMessage.setDescription(props.getProperty("description", "0"));
                    modulesMessage.setAuthor(props.getProperty("author", "0"));
                    modulesMessage.setVersion(props.getProperty("version", "0"));
                    // A versionCode that is not a plain integer makes parseInt throw
                    // NumberFormatException; the IOException catch does not handle it, so it
                    // reaches the caller.
                    modulesMessage.setVersionCode(Integer.parseInt(props.getProperty("versionCode", "0")));


                } catch (IOException e) {
                }
            }
        }
        return modulesMessage;
    }
}
