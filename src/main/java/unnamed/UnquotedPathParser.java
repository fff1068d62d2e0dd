/*
 * Parser step for unquoted names in a path expression. When the character at start is a letter, it
 * scans a run of name characters and pushes a keyword or variable node; otherwise the next parser
 * gets the same position.
 */
package unnamed;

import java.util.Deque;

public class UnquotedPathParser extends ChainedTokenParser {

  @Override
  public int parse(String json, int start, Deque<Evaluable> tokens, TokenParser rightParser) {
    char currentChar = charAt(start, json);
    if (CharTypes.isLetter(currentChar)) {
      return parseUnquotedToken(json, start, tokens);
    } else {
      return rightParser.parse(json, start, tokens);
    }
  }

  public final int parseUnquotedToken(String json, int start, Deque<Evaluable> tokens) {
    int offset = 0;

    // stop at the first character that cannot be part of an unquoted name
    while (true) {
      char currentChar = charAt(start + offset, json);
      // After the first letter, digits, '.', brackets, '_' and '-' may follow, so a.b[0] is read
      // as one token.
      if (!(CharTypes.isLetter(currentChar)
              || CharTypes.isDigit(currentChar)
              || '.' == currentChar
              || '[' == currentChar
              || ']' == currentChar
              || '_' == currentChar
              || '-' == currentChar)) {
        break;
      } else {
        offset++;
      }
    }

    String token = json.substring(start, start + offset);
    // Names found in KeywordTable become a KeywordNode and others a VariableNode; either one goes
    // to the front of the deque.
    if (KeywordTable.lookup(token) != null) {
      tokens.push(new KeywordNode(token));
    } else {
      tokens.push(new VariableNode(token));
    }
    // Returns the index just past the token, e.g. start 0 on "ab+c" stops at '+' and gives 2.
    return start + offset;
  }

}
