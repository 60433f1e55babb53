/*
 * Closes each non-null Closeable in turn; an IOException only prints its stack trace and the loop
 * moves on, so one failed close does not skip the rest.
 */
package com.belrozo.game.core.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO关闭工具
 */
public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
