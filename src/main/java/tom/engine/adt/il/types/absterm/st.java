/*
 * Shared term node with three children: a Symbol, a nested AbsTerm and an int index. Values come
 * from make, which overwrites the static proto and passes it to the factory, and each setter
 * returns a fresh node from make instead of changing this one. The index is stored unboxed,
 * written as an ATerm integer, and wrapped in a VisitableBuiltin for visitors. Comparison, hashing
 * and child access walk the children in one order: symbol, nested term, index.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Symbol;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class st extends AbsTerm implements Visitable 
{


  private st(){}
  private int hashCode;
  /**
   * Template reused by each make call; its fields and hash are overwritten before build, so it is
   * a template rather than a returned value.
   */
  private static st proto = new st();
  
  private  Symbol _Symbol;
  private  AbsTerm _Abst;
  private  int _Index;
  

  
  /**
   * Fields are set and the hash is computed on proto before build, which lets the factory compare
   * it to stored nodes through hashCode and equivalent.
   */
  public static st make(Symbol _Symbol, AbsTerm _Abst, int _Index) {
    
    proto.initHashCode( _Symbol,  _Abst,  _Index);
    return (st) factory.build(proto);

  }

  private  void init(Symbol _Symbol, AbsTerm _Abst, int _Index, int hashCode) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Index = _Index;
    this.hashCode = hashCode;
  }
  private  void initHashCode(Symbol _Symbol, AbsTerm _Abst, int _Index) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Index = _Index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "st";
  }
  
  private  int getArity() {
    return 3;
  }
  
  public SharedObject duplicate() {
    st clone = new st();
    clone.init(_Symbol,_Abst,_Index, hashCode);
    return clone;
  }
  
  public void toStringBuilder(StringBuilder buffer) {
     buffer.append("st(");
     getSymbol().toStringBuilder(buffer);

     buffer.append(",");
     getAbst().toStringBuilder(buffer);

     buffer.append(",");
     buffer.append(getIndex());

     buffer.append(")");
  }
  
  /**
   * Lexicographic: symbol name first, then Symbol and AbsTerm by their own LPO order, then the
   * index numerically. It throws if all of these tie on distinct objects.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp; }

    st tco = (st) ao;

     int _SymbolCmp = getSymbol().compareToLPO(tco.getSymbol());
     if(_SymbolCmp != 0) {return _SymbolCmp; }


     int _AbstCmp = getAbst().compareToLPO(tco.getAbst());
     if(_AbstCmp != 0) {return _AbstCmp; }

     if(getIndex() != tco.getIndex()) {
       return getIndex()<tco.getIndex() ? -1 : 1;
     }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Uses the same field order as compareToLPO but with plain compareTo, and checks cached hashes
   * first, so the result follows hash order rather than structure whenever the hashes differ.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp; }
    
    st tco = (st) ao;
    
     int _SymbolCmp = getSymbol().compareTo(tco.getSymbol());
     if(_SymbolCmp != 0) {return _SymbolCmp; }

     int _AbstCmp = getAbst().compareTo(tco.getAbst());
     if(_AbstCmp != 0) {return _AbstCmp; }

     if(getIndex() != tco.getIndex()) {
       return getIndex()<tco.getIndex() ? -1 : 1;
     }

    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return this.hashCode;
  }
  /**
   * Symbol and AbsTerm are compared by reference and the index by value, so st(f, x, 2) and st(f,
   * x, 3) are not equivalent even when they share children.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof st) {
      st peer = (st) obj;
      return ((this.getSymbol()==peer.getSymbol()) && (this.getAbst()==peer.getAbst()) && (this.getIndex()==peer.getIndex()));
      
    } else {
      return false;
    }
  }
  
  // -------------- Code specific to this class --------------

  public boolean isst() {return true;}
  public Symbol getSymbol() {return _Symbol;}

  public AbsTerm setSymbol(Symbol newSymbol) {return make(newSymbol,_Abst,_Index);} 
  public AbsTerm getAbst() {return _Abst;}

  public AbsTerm setAbst(AbsTerm newAbst) {return make(_Symbol,newAbst,_Index);} 
  public int getIndex() {return _Index;}

  public AbsTerm setIndex(int newIndex) {return make(_Symbol,_Abst,newIndex);} 

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                new ATerm[] { (ATerm) (getSymbol()).toATerm(), (ATerm) (getAbst()).toATerm(), (ATerm) atermFactory.makeInt(getIndex()) });

  }

  /**
   * Needs an application named st whose third argument is an ATerm integer. Other names give null,
   * while a non-integer third argument fails the ATermInt cast. Children are converted recursively
   * through Symbol.fromTerm and AbsTerm.fromTerm.
   */
  public static AbsTerm fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName()))
        return make( (Symbol.fromTerm(appl.getArgument(0))), 
            (AbsTerm.fromTerm(appl.getArgument(1))), 
            (((ATermInt) appl.getArgument(2)).getInt())
        );
    }
    return null;
  }
    
  public int getChildCount() {
    return 3;
  }
  
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getSymbol();
      case 1: return getAbst();
      // The index is wrapped on each call, so repeated calls return distinct VisitableBuiltin
      // objects.
      case 2: return new VisitableBuiltin<Integer>(getIndex());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make( (Symbol) v ,  getAbst(), getIndex() );
      case 1: return make( getSymbol(), (AbsTerm) v , getIndex() );
      // Slot 2 expects a VisitableBuiltin holding an Integer, which is unboxed into the int index
      // passed to make.
      case 2: return make( getSymbol(), getAbst(), (Integer) ((VisitableBuiltin) v).getBuiltin() );
        default: throw new IndexOutOfBoundsException();
        }
      }

      /**
       * Requires exactly three children in slot order; any other length throws
       * IndexOutOfBoundsException.
       */
      public Visitable setChildren(Visitable[] childs) {
        if (childs.length == 3)
          return make( (Symbol) childs[0] , (AbsTerm) childs[1] , (Integer) ((VisitableBuiltin) childs[2]).getBuiltin() 
          );
        else 
          throw new IndexOutOfBoundsException();
      }

      public Visitable[] getChildren() {
        Visitable[] children = new Visitable[3];
        Visitable v;

        v = getSymbol();
        children[0] = v;

        v = getAbst();
        children[1] = v;

        v = new VisitableBuiltin<Integer>(getIndex());
        children[2] = v;

        return children;
      }

      /**
       * Packs the children into a before mixing: the Symbol hash shifted left 16, the AbsTerm hash
       * shifted left 8, plus the index. For example, hashes 1 and 1 with index 2 give 65536 + 256
       * + 2 = 65794, which is added to the seed. Overflow wraps silently, and c, seeded with the
       * arity 3, becomes the cached hash.
       */
      protected int hashFunction() {
        int c;
        int a, b;
        c = getArity();
        // mix the children's hashes with the arity into one value
        a = 0x9e3779b9;
        b = 0x977cfa00;
        a += getSymbol().hashCode() << 16;
        a += getAbst().hashCode() << 8;
        a += getIndex();

      a -= b;
      a -= c;
      a ^= (c >> 13);
      b -= c;
      b -= a;
      b ^= (a << 8);
      c -= a;
      c -= b;
      c ^= (b >> 13);
      a -= b;
      a -= c;
      a ^= (c >> 12);
      b -= c;
      b -= a;
      b ^= (a << 16);
      c -= a;
      c -= b;
      c ^= (b >> 5);
      a -= b;
      a -= c;
      a ^= (c >> 3);
      b -= c;
      b -= a;
      b ^= (a << 10);
      c -= a;
      c -= b;
      c ^= (b >> 15);
        return c; // hashcode;
      }
    }
