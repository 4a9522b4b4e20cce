/*
 * Renders a throwable's stack frames into a string, one frame per line; the message and the cause
 * chain are not included.
 */
package ch.torrivo.biodb.commons.util;

public class ThrowableUtil 
{
  /**
   * Converts Throwable's stack of data into String
   * @param throwable
   * @return
   */
  public static String convertThrowableStackIntoString(final Throwable throwable)
  {
    final StringBuffer result = new StringBuffer();
    StackTraceElement[] stack = throwable.getStackTrace();
    if (stack != null)
    {
      for (final StackTraceElement element : stack)
      {
        // Each frame ends with "\n", so the last frame is also followed by a newline.
        result.append(element.toString()+"\n");
      }
    }
    
    return result.toString();
  }
}
