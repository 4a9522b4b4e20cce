package ch.torrivo.biodb.commons.managers;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

/**
 * Manager of lockFile
 * 
 */
public class LockFileManager
{
    /**
     * Creates locket lockFile
     * 
     * @param lockFileName - Lock name
     * @throws InternalException - Exception is thrown in case the errors in the method execution process
     */
    public static void createLockFile(final String lockFileName) throws InternalException
    {
        // A false result from createFile becomes an InternalException, so a failed create cannot
        // pass for success.
        if (!FileUtil.createFile(lockFileName))
        {
            throw new InternalException("Can not create lock file: " + lockFileName);
        }
    }

    /**
     * Removes lockFile in case he is exists
     * 
     * @param lockFileName -Lock name
     * @return True in case lck was removed
     */
    public static boolean removeLockFile(final String lockFileName)
    {
        // A lock file that is already absent counts as removed and returns true; only a failed
        // delete returns false.
        if (FileUtil.checkIfExists(lockFileName))
        {
            if (!FileUtil.deleteFile(lockFileName))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return true;
        }
    }
}
