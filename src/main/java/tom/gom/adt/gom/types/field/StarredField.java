/*
 * Holds a field node that wraps a single GomType. Nodes are created only through make, which loads
 * the shared static proto with the argument and its hash and then passes it to factory.build.
 * Setters and setChildAt return a node built by make and leave this one unchanged. The cached hash
 * is returned by hashCode and is the first key in compareTo. toATerm and fromTerm convert to and
 * from an ATerm application named StarredField with one argument.
 */
package tom.gom.adt.gom.types.field;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomType;
import tom.library.sl.Visitable;

public final class StarredField extends tom.gom.adt.gom.types.Field implements Visitable  {
  private StarredField() {}
  private int hashCode;
  /**
   * make reuses this single prototype on every call and overwrites its fields each time, so a held
   * reference to it does not keep its value.
   */
  private static StarredField proto = new StarredField();
  private GomType _FieldType;

  public static StarredField make(GomType _FieldType) {
    proto.initHashCode( _FieldType);
    return (StarredField) factory.build(proto);
  }

  private void init(GomType _FieldType, int hashCode) {
    this._FieldType = _FieldType;
    this.hashCode = hashCode;
  }
  private void initHashCode(GomType _FieldType) {
    this._FieldType = _FieldType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "StarredField";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Builds a fresh node with the same child and the hash already computed, so the hash is not
   * recomputed and the copy does not share the prototype object.
   */
  public SharedObject duplicate() {
    StarredField clone = new StarredField();
    clone.init(_FieldType, hashCode);
    return clone;
  }
  public void  toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("StarredField(");
    _FieldType.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by the child's own LPO order, and does not look at the
   * cached hash. The throw is reached only when the names match and the child compares as 0.
   */
  public int compareToLPO(java.lang.Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      tom.gom.adt.gom.types.field.StarredField tco = (tom.gom.adt.gom.types.field.StarredField ) ao;
      int _FieldTypeCmp = _FieldType.compareToLPO(tco._FieldType);
      if( _FieldTypeCmp != 0) {
        return _FieldTypeCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // The cached hash is the first key, so different hashes settle the order before any content is
    // read. For example, hashes 5 and 9 give -1.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 :
      1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      tom.gom.adt.gom.types.field.StarredField tco = (tom.gom.adt.gom.types.field.StarredField ) ao;
      int _FieldTypeCmp = _FieldType.compareTo(tco._FieldType);
      if( _FieldTypeCmp != 0) {
        return _FieldTypeCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The child is compared by reference (==), not by equals, so two nodes holding distinct GomType
   * objects are not equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof StarredField ) {
      StarredField peer = (StarredField )obj;
      return 
        (this._FieldType== peer._FieldType);
    } else {
      return false;
    }
  }

  public  boolean isStarredField() {
    return true;
  }

  public  GomType getFieldType() {
    return  _FieldType;
  }

  public  tom.gom.adt.gom.types.Field setFieldType(GomType set_arg) {
    return  make(set_arg) ;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getFieldType().toATerm() });
  }

  /**
   * Returns null when trm is not an application or when its name differs from StarredField. The
   * single argument is decoded by GomType.fromTerm.
   */
  public static tom.gom.adt.gom.types.Field fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(tom.gom.adt.gom.types.GomType.fromTerm(appl.getArgument(0))
            );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _FieldType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the only child, and v must be a GomType or the cast throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((GomType)v
          );
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly one element. Any other length, including an empty array, throws
   * IndexOutOfBoundsException.
   */
  public  Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return  make((GomType)childs[0])
          ;
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren() {
    Visitable[] array = { (Visitable) _FieldType};
    return array;
  }

  /**
   * c starts at the arity (1) and a absorbs the child's hash. Fixed rounds of subtraction and xor
   * with shifts then mix a, b and c, and c becomes the cached hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa2b54d00;
    c = getArity();
    a += _FieldType.hashCode();
    a -= b;
    a -= c;
    a ^= (c>>13);
    b -= c;
    b -= a;
    b ^= (a<<8);
    c -= a;
    c -= b;
    c ^= (b>>13);
    a -= b;
    a -= c;
    a ^= (c>>12);
    b -= c;
    b -= a;
    b ^= (a<<16);
    c -= a;
    c -= b;
    c ^= (b>>5);
    a -= b;
    a -= c;
    a ^= (c>>3);
    b -= c;
    b -= a;
    b ^= (a<<10);
    c -= a;
    c -= b;
    c ^= (b>>15);
    return c;
  }
}
