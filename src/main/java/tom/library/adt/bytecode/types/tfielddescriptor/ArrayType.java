/*
 * A field-descriptor constructor that wraps one element descriptor, so descriptors can nest, for
 * example ArrayType(ArrayType(B())). It is built through make and the shared factory, converts to
 * a one-argument ATerm and back, and exposes its element as the single visitor child. Every setter
 * returns a new instance and leaves this one unchanged.
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;

public final class ArrayType extends TFieldDescriptor implements Visitable {
  private ArrayType() {}
  private int hashCode;
  /**
   * Scratch prototype whose field and hash are overwritten by every make call.
   */
  private static ArrayType proto = new ArrayType();
  private TFieldDescriptor _arrayType;

  public static ArrayType make(TFieldDescriptor _arrayType) {
    proto.initHashCode(_arrayType);
    return (ArrayType) factory.build(proto);
  }

  /**
   * Called only by duplicate, to copy a cached hash without recomputing it.
   */
  private void init(TFieldDescriptor _arrayType, int hashCode) {
    this._arrayType = _arrayType;
    this.hashCode = hashCode;
  }

  private void initHashCode(TFieldDescriptor _arrayType) {
    this._arrayType = _arrayType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ArrayType";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ArrayType clone = new ArrayType();
    clone.init(_arrayType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ArrayType(");
    // Delegates to the element's own printer, so an ArrayType over C prints as ArrayType(C()).
    _arrayType.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ArrayType tco = (ArrayType) ao;
    // Equal symbol names mean both objects are ArrayType, so the cast holds and the order falls to
    // the element descriptor.
    int _arrayTypeCmp = _arrayType.compareToLPO(tco._arrayType);
    if(_arrayTypeCmp != 0) {
      return _arrayTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides order before names or elements are looked at.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ArrayType tco = (ArrayType) ao;
    int _arrayTypeCmp = _arrayType.compareTo(tco._arrayType);
    if(_arrayTypeCmp != 0) {
      return _arrayTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ArrayType) {
      ArrayType peer = (ArrayType) obj;
      // Reference equality of the element matches structural equality only while elements are
      // shared instances from their own make.
      return _arrayType == peer._arrayType;
    }
    return false;
  }

  public boolean isArrayType() {
    return true;
  }

  public TFieldDescriptor getarrayType() {
    return _arrayType;
  }

  /**
   * Builds a fresh shared instance around the new element and leaves this object unchanged.
   */
  public TFieldDescriptor setarrayType(TFieldDescriptor set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_arrayType.toATerm()});
  }

  public static TFieldDescriptor fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The sole argument is decoded by the sort-level fromTerm. Only the head name is checked
        // here, and a mismatch returns null.
        return make(TFieldDescriptor.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _arrayType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TFieldDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TFieldDescriptor) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_arrayType};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x552abd00;
    c = getArity();
    // The element's hash feeds the mix, so wrapping different elements gives different inputs to
    // the rounds.
    a += _arrayType.hashCode();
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
