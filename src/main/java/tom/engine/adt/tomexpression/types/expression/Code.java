/*
 * Builds and handles an immutable node that holds one raw String. Nodes are created only through
 * make, which loads the shared static prototype with the string and its hash and passes it to the
 * factory's build. duplicate, equivalent and hashCode give that factory what it needs to copy the
 * prototype and match it against nodes it already holds. The node also converts to and from an
 * ATerm, prints itself, orders itself in two ways, and exposes its string to sl visitors as one
 * boxed child.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Code extends Expression implements Visitable {
  private Code() {}
  private int hashCode;
  /**
   * Scratch instance that every make call overwrites; make hands it to the factory and never
   * returns it directly.
   */
  private static Code proto = new Code();
  private String _Code;

  /**
   * Both the string and the hash must be set on proto before build reads them.
   */
  public static Code make(String _Code) {
    proto.initHashCode(_Code);
    return (Code) factory.build(proto);
  }

  private void init(String _Code, int hashCode) {
    this._Code = _Code;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Code) {
    this._Code = _Code;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Code";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the stored hash rather than recomputing it, so the copy stays separate from proto,
   * which the next make overwrites.
   */
  public SharedObject duplicate() {
    Code clone = new Code();
    clone.init(_Code, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Code(");
    // The string is wrapped as a quoted zero-arity symbol, so it prints as a quoted constant
    // inside Code(...).
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Code, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Compares the symbol names and then the strings with String.compareTo, so Code("a") against
   * Code("b") returns a negative number; two distinct nodes with the same string reach the
   * exception.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Code tco = (Code) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if(_CodeCmp != 0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes are compared first, so this order is cheap but not alphabetical; names and strings
    // decide only when the hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Code tco = (Code) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if(_CodeCmp != 0) {
      return _CodeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Code) {
      Code peer = (Code) obj;
      // The strings are compared by value, because a String is not itself built through the
      // factory.
      return _Code.equals(peer._Code);
    }
    return false;
  }

  public boolean isCode() {
    return true;
  }

  public String getCode() {
    return _Code;
  }

  public Expression setCode(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Code, 0, true))});
  }

  /**
   * Reverses toATerm: the name of the first argument's symbol becomes the string. A term that is
   * not an application, or has any other head name, yields null, and the arity is not checked.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Each call boxes the string in a new VisitableBuiltin, so repeated calls return distinct
      // objects.
      case 0: return new VisitableBuiltin<String>(_Code);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin holding a String, or a cast throws ClassCastException; the
      // result is a new node and this one is unchanged.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Code)};
  }

  /**
   * Seeds c with the arity 1 and adds the string's hash into a, then runs nine mixing steps; int
   * overflow wraps silently, and the final c is the hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x7984a000;
    c = getArity();
    a += _Code.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
