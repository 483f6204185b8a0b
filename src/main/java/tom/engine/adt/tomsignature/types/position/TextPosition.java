/*
 * Immutable node holding a line and a column number. It is built through make, which loads a
 * static prototype and lets the shared factory return the single node with those two ints. Its
 * ATerm form is a two-argument application whose arguments are ATerm integers. For strategy
 * traversals the two ints appear as VisitableBuiltin children, which are rebuilt on every access.
 * The set methods return a new position and leave this one unchanged.
 */
package tom.engine.adt.tomsignature.types.position;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.Position;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class TextPosition extends Position implements Visitable {
  private TextPosition() {}
  private int hashCode;
  /**
   * Reused key whose two ints are overwritten by every make call before the factory lookup.
   */
  private static TextPosition proto = new TextPosition();
  private int _Line;
  private int _Column;

  /**
   * Negative or zero values are accepted as given; nothing here checks the range.
   */
  public static TextPosition make(int _Line, int _Column) {
    proto.initHashCode(_Line, _Column);
    return (TextPosition) factory.build(proto);
  }

  private void init(int _Line, int _Column, int hashCode) {
    this._Line = _Line;
    this._Column = _Column;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _Line, int _Column) {
    this._Line = _Line;
    this._Column = _Column;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TextPosition";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both ints and the cached hash into a fresh node, so later reuse of proto cannot alter
   * it.
   */
  public SharedObject duplicate() {
    TextPosition clone = new TextPosition();
    clone.init(_Line, _Column, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TextPosition(");
    buffer.append(_Line);
    buffer.append(",");
    buffer.append(_Column);
    buffer.append(")");
  }

  /**
   * Compares line first and column only on equal lines. For example, (3,7) against (3,9) gives -1,
   * and (4,1) against (3,9) gives 1.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TextPosition tco = (TextPosition) ao;
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    if(_Column != tco._Column) {
      return _Column < tco._Column ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash comparison comes first, so two positions on the same line may still sort in either
   * order here, unlike compareToLPO.
   */
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TextPosition tco = (TextPosition) ao;
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    if(_Column != tco._Column) {
      return _Column < tco._Column ? -1 : 1;
    }
    // Only reached for a distinct object with the same line and column.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Plain int equality on both fields; this is what lets the factory tell apart positions whose
   * hashes collide.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TextPosition) {
      TextPosition peer = (TextPosition) obj;
      return _Line == peer._Line && _Column == peer._Column;
    }
    return false;
  }

  public boolean isTextPosition() {
    return true;
  }

  public int getLine() {
    return _Line;
  }

  public Position setLine(int set_arg) {
    return make(set_arg, _Column);
  }

  public int getColumn() {
    return _Column;
  }

  public Position setColumn(int set_arg) {
    return make(_Line, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_Line), atermFactory.makeInt(_Column)});
  }

  /**
   * Both arguments must be ATerm integers, otherwise the casts throw; a name mismatch or a
   * non-application returns null.
   */
  public static Position fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermInt) appl.getArgument(0)).getInt(),
            ((ATermInt) appl.getArgument(1)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Each call wraps the int in a new VisitableBuiltin, so two calls return different wrapper
   * objects.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<Integer>(_Line);
      case 1: return new VisitableBuiltin<Integer>(_Column);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The replacement must be a VisitableBuiltin holding an Integer, which is unboxed into make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin(), _Column);
      case 1: return make(_Line, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two children, line then column; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin(), (Integer) ((VisitableBuiltin) childs[1]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_Line), new VisitableBuiltin<Integer>(_Column)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x53c4c700;
    c = getArity();
    a += (_Line << 8);
    a += _Column;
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
