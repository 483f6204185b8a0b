/*
 * Holds a list cell of fields made of a head Field and a tail FieldList, so longer lists are
 * chains of these cells linked through the tail. make loads the reused static proto with both
 * children and their combined hash, then passes it to factory.build. Setters and setChildAt return
 * a node built by make and leave this one unchanged. Comparison, conversion to an ATerm and
 * decoding from one all handle the head first and then the tail.
 */
package tom.gom.adt.gom.types.fieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.FieldList;
import tom.library.sl.Visitable;

public final class ConsConcField extends tom.gom.adt.gom.types.fieldlist.ConcField implements Visitable  {
  private ConsConcField() {}
  private int hashCode;
  /**
   * make reuses this single prototype on every call and overwrites both children and the hash, so
   * a held reference to it does not keep its value.
   */
  private static ConsConcField proto = new ConsConcField();
  private Field _HeadConcField;
  private FieldList _TailConcField;

  public static ConsConcField make(Field _HeadConcField, FieldList _TailConcField) {
    proto.initHashCode( _HeadConcField,  _TailConcField);
    return (ConsConcField) factory.build(proto);
  }

  private void init(Field _HeadConcField, FieldList _TailConcField, int hashCode) {
    this._HeadConcField = _HeadConcField;
    this._TailConcField = _TailConcField;
    this.hashCode = hashCode;
  }
  private void initHashCode(Field _HeadConcField, FieldList _TailConcField) {
    this._HeadConcField = _HeadConcField;
    this._TailConcField = _TailConcField;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsConcField";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both children and the cached hash into a new node, giving an object separate from the
   * reused prototype.
   */
  public SharedObject duplicate() {
    ConsConcField clone = new ConsConcField();
    clone.init(_HeadConcField, _TailConcField, hashCode);
    return clone;
  }
  /**
   * When the symbol names match, the head decides the order and the tail is consulted only if the
   * heads compare as 0. The throw is reached when both children compare as 0.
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
      tom.gom.adt.gom.types.fieldlist.ConsConcField tco = (tom.gom.adt.gom.types.fieldlist.ConsConcField ) ao;
      int _HeadConcFieldCmp = _HeadConcField.compareToLPO(tco._HeadConcField);
      if( _HeadConcFieldCmp != 0) {
        return _HeadConcFieldCmp;
      }
      int _TailConcFieldCmp = _TailConcField.compareToLPO(tco._TailConcField);
      if( _TailConcFieldCmp != 0) {
        return _TailConcFieldCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Different cached hashes decide the order before any child is compared. For example, hashes
    // -3 and 4 give -1.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 :
      1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      tom.gom.adt.gom.types.fieldlist.ConsConcField tco = (tom.gom.adt.gom.types.fieldlist.ConsConcField ) ao;
      int _HeadConcFieldCmp = _HeadConcField.compareTo(tco._HeadConcField);
      if( _HeadConcFieldCmp != 0) {
        return _HeadConcFieldCmp;
      }
      int _TailConcFieldCmp = _TailConcField.compareTo(tco._TailConcField);
      if( _TailConcFieldCmp != 0) {
        return _TailConcFieldCmp;
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Both children are compared by reference (==), so equivalence means the same head object and
   * the same tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcField ) {
      ConsConcField peer = (ConsConcField )obj;
      return 
        (this._HeadConcField== peer._HeadConcField) &&
        (this._TailConcField== peer._TailConcField);
    } else {
      return false;
    }
  }

  public  boolean isConsConcField() {
    return true;
  }

  public  Field getHeadConcField() {
    return  _HeadConcField;
  }

  /**
   * Returns a node with the new head and this node's tail. This node is left as it is.
   */
  public  FieldList setHeadConcField(Field set_arg) {
    return  make(set_arg,_TailConcField) ;
  }
  public  FieldList getTailConcField() {
    return  _TailConcField;
  }

  /**
   * Returns a node with the same head and the new tail. This node is left as it is.
   */
  public  FieldList setTailConcField(FieldList set_arg) {
    return  make(_HeadConcField,set_arg) ;
  }
  public ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadConcField().toATerm(), getTailConcField().toATerm() });
  }

  /**
   * Returns null unless trm is an application named ConsConcField. Argument 0 is decoded as a
   * Field and argument 1 as a FieldList, which is how a whole chain is rebuilt.
   */
  public static tom.gom.adt.gom.types.FieldList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(tom.gom.adt.gom.types.Field.fromTerm(appl.getArgument(0)),
                    tom.gom.adt.gom.types.FieldList.fromTerm(appl.getArgument(1))
            );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcField;
      case 1: return _TailConcField;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 replaces the tail. v must match that child's type or the
   * cast throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Field)v,
                          _TailConcField);
      case 1: return make(_HeadConcField,
                          (FieldList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two elements, head then tail. Any other length throws IndexOutOfBoundsException.
   */
  public  Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return  make((Field)childs[0],
          (FieldList)childs[1]
          );
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * A new array is returned on each call, so changing it does not affect this node.
   */
  public  Visitable[] getChildren() {
    Visitable[] array = { (Visitable) _HeadConcField,  (Visitable) _TailConcField};
    return array;
  }

  /**
   * c starts at the arity (2). The head hash is shifted left by 8 before being added, so swapping
   * head and tail changes the sum: head 1 and tail 2 add 258 to a, while head 2 and tail 1 add
   * 513.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf4f2c00;
    c = getArity();
    a += _HeadConcField.hashCode()<<8;
    a += _TailConcField.hashCode();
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
