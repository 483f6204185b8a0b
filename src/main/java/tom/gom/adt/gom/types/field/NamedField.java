/*
 * Represents a named field as a pair of a plain Java String name and a shared GomType. make stores
 * both in a static prototype, hashes them, and returns the shared instance from the factory. Since
 * the name is not a shared term, equivalent compares it with equals while the type is compared by
 * reference. In the ATerm form and in the text output, the name becomes a quoted constant with no
 * arguments. For visitors it is wrapped in a VisitableBuiltin at index 0, and the type sits at
 * index 1.
 */
package tom.gom.adt.gom.types.field;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.GomType;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class NamedField extends Field implements Visitable {
  private NamedField() {}
  private int hashCode;
  /**
   * Reused by every make call, so its two fields and its hash are replaced each time.
   */
  private static NamedField proto = new NamedField();
  private String _Name;
  private GomType _FieldType;

  public static NamedField make(String _Name, GomType _FieldType) {
    proto.initHashCode(_Name, _FieldType);
    return (NamedField) factory.build(proto);
  }

  private void init(String _Name, GomType _FieldType, int hashCode) {
    this._Name = _Name;
    this._FieldType = _FieldType;
    this.hashCode = hashCode;
  }

  /**
   * Both fields are set before hashing because hashFunction reads both of them.
   */
  private void initHashCode(String _Name, GomType _FieldType) {
    this._Name = _Name;
    this._FieldType = _FieldType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "NamedField";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    NamedField clone = new NamedField();
    clone.init(_Name, _FieldType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NamedField(");
    // Builds a quoted AFun of arity 0 from the name so the printed name appears in the same quoted
    // form as in toATerm.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _FieldType.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    NamedField tco = (NamedField) ao;
    // The name is compared by String order before the type, so two fields of the same type are
    // ordered alphabetically by name.
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _FieldTypeCmp = _FieldType.compareToLPO(tco._FieldType);
    if(_FieldTypeCmp != 0) {
      return _FieldTypeCmp;
    }
    // Reached only if both name and type compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash dominates, so this order need not match the name order used in compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    NamedField tco = (NamedField) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _FieldTypeCmp = _FieldType.compareTo(tco._FieldType);
    if(_FieldTypeCmp != 0) {
      return _FieldTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof NamedField) {
      NamedField peer = (NamedField) obj;
      // String content is compared with equals because names are not shared objects; types are
      // compared with ==.
      return _Name.equals(peer._Name) && _FieldType == peer._FieldType;
    }
    return false;
  }

  public boolean isNamedField() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public Field setName(String set_arg) {
    return make(set_arg, _FieldType);
  }

  public GomType getFieldType() {
    return _FieldType;
  }

  public Field setFieldType(GomType set_arg) {
    return make(_Name, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _FieldType.toATerm()});
  }

  public static Field fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Assumes argument 0 is an ATermAppl; a term of another kind in that position causes a
        // ClassCastException.
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            GomType.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is created on every call, so two calls return different objects for the same
      // name.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _FieldType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin and casts it to String; a wrapper holding something other than a
      // String fails with ClassCastException.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _FieldType);
      case 1: return make(_Name, (GomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Both children must be supplied, in the order name then type.
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (GomType) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _FieldType};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf8cb8800;
    c = getArity();
    // Shifting the name's hash by 8 before adding gives the two fields different weights in a, so
    // their hashes do not simply add up.
    a += (_Name.hashCode() << 8);
    a += _FieldType.hashCode();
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
