/*
 * Static wrappers over java.nio file calls, plus factories for the exceptions used when deleting
 * or walking file trees.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Set;

public final class FileUtils {
    /**
     * The message points to suppressed exceptions, so each individual deletion failure has to be
     * attached with addSuppressed for its details to appear.
     */
    public static FileSystemException createFailedDeleteException() {
        return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
    }

    public static FileSystemLoopException createFileSystemLoopException(String str) {
        return new FileSystemLoopException(str);
    }

    public static void noOp() {
    }

    /**
     * A maxDepth of 0 visits only the start path itself; the set holds FileVisitOption values, and
     * FOLLOW_LINKS can lead to FileSystemLoopException on cycles.
     */
    public static void walkTree(Path path, Set set, int maxDepth, FileVisitor fileVisitor) throws IOException {
        Files.walkFileTree(path, set, maxDepth, fileVisitor);
    }

    /**
     * With no options, Files.write creates the file or truncates an existing one before writing.
     */
    public static void writeBytes(Path path, byte[] bytes, OpenOption[] openOptions) throws IOException {
        Files.write(path, bytes, openOptions);
    }
}
