package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.util.ProcessRunner;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Utility class to manage Symbolic links.
 * 
 */
public class SymLinkUtil
{     
  /**
   * Test if provided file path is symbolic link
   * @param filePath
   * @return
   * @throws IOException 
   */
  public static boolean isSymlink(final String filePath) throws IOException
  {
    final File file = new File(filePath);
    return FileUtils.isSymlink(file);
  }
  
  /**
   * Creates symbolic link "name" pointing to target, run in "directory" 
   * @param directory
   * @param name
   * @param target
   * @throws InternalException 
   */
  public static void createRelativeSymlink(final String directory, final String name, final String target) throws InternalException{
    // ln -s stores target as given, so a relative target is resolved from the link's own
    // directory, which is also where the command runs.
    final String[] command = ProcessUtil.wrapForOS("ln -s " + quoteForShell(target) + " " + quoteForShell(name));
    final ProcessResult processResult = ProcessRunner.executeCommand(command, directory);
    // A non-zero exit, for example when name already exists, becomes an InternalException.
    if (processResult.getExitCode() != 0)
    {
      throw new InternalException("Can not create symbolic link " + name + " in directory " + directory);
    }
  }
  
  /**
   * Resolve symlink to it's target path
   * @return Path to which symlink points to
   * @throws InternalException 
   */
  public static String resolveSymlink(final String symlinkPath) throws InternalException
  {
    // readlink prints the stored target, which may be relative to the link's directory.
    final String[] command = ProcessUtil.wrapForOS("readlink " + quoteForShell(symlinkPath));
    final ProcessResult processResult = ProcessRunner.executeCommand(command);
    if (processResult.getExitCode() != 0)
    {
      throw new InternalException("Can not resolve symbolic link " + symlinkPath);
    }
    else
    {
     return processResult.getOutputStream();
    }
  }
  
  /**
   * Remove symlink
   * @param symlinkPath
   * @throws InternalException 
   */
  public static void removeSymlink(final String symlinkPath) throws InternalException
  {
    // unlink removes the link entry itself and leaves its target untouched.
    final String[] command = ProcessUtil.wrapForOS("unlink " + quoteForShell(symlinkPath));
    final ProcessResult processResult = ProcessRunner.executeCommand(command);
    if (processResult.getExitCode() != 0)
    {
      throw new InternalException("Can not remove symbolic link " + symlinkPath);
    }
  }
  
  /**
   * Wraps the argument in single quotes so the shell passes it on as one literal word
   * @param argument
   * @return
   */
  private static String quoteForShell(final String argument)
  {
    // Each quote closes, escapes and reopens the quoting: it's becomes 'it'\''s'. A null argument
    // becomes the literal word null.
    return "'" + String.valueOf(argument).replace("'", "'\\''") + "'";
  }
  
}
